/*
 * Checks that the user message flow's single-value setters change one field of the current user's
 * record and keep the rest. The test makes a user current through the user data flow, saves a full
 * record, calls two setters that take no phone number, then reads the record back.
 */
package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;

import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.FlowFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5: the local records through FlowFactory's flows: a setter keeps the rest of the record (security centre, job 19). */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    private static UserMessage find(String phone) {
        // toBlocking().first() blocks until the flow emits its first record for the phone.
        return FlowFactory.getUserMessageFlow().obtainUserMessage(phone).toBlocking().first();
    }

    @Test
    public void aSetterChangesOneValueOfTheCurrentUsersRecordAndKeepsTheOthers() {
        // Makes this phone the current user; the setters below act on the current user's record.
        FlowFactory.getUserDataFlow().saveUserName("13200000001");
        UserMessage message = new UserMessage("13200000001");
        message.setDrivingUrl("http://127.0.0.1/files/driving.jpg");
        message.setDigitPassword("1234");
        message.setDigitPasswordSwitchStatus("1");
        // The full record is saved first, so there are values for the setters to keep.
        FlowFactory.getUserMessageFlow().saveUserMessage(message);

        FlowFactory.getUserMessageFlow().saveGesturePassword("0124", "1");
        // false is stored as "0", as the assertion below shows.
        FlowFactory.getUserMessageFlow().saveDigitPasswordSwitchStatus(false);
        UserMessage updated = find("13200000001");
        assertEquals("0124", updated.getGesturePassword());
        assertEquals("1", updated.getGesturePasswordSwitchStatus());
        assertEquals("0", updated.getDigitPasswordSwitchStatus());
        // The digit password and driving URL keep the values from the first save, so the setters
        // did not replace the whole record.
        assertEquals("1234", updated.getDigitPassword());
        assertEquals("http://127.0.0.1/files/driving.jpg", updated.getDrivingUrl());
    }
}
