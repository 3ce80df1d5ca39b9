package com.rallevel.android.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.persistence.RobberyMessage.RobberyMessage;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Issue 5: the local records through FlowFactory's flows (Realm stand-in underneath). */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    private static UserMessage find(String phone) {
        return FlowFactory.getUserMessageFlow().obtainUserMessage(phone).toBlocking().first();
    }

    @Test
    public void userMessageIsSavedFoundByPhoneUpdatedAndDeleted() {
        FlowFactory.getUserDataFlow().saveUserName("13200000001");
        assertEquals("13200000001", CommonParams.getInstance().getUserName());
        assertEquals("13200000001", SharedPreferencesUtils.getParam("user_name", ""));

        UserMessage message = new UserMessage("13200000001");
        message.setDrivingUrl("http://127.0.0.1/files/driving.jpg");
        message.setDigitPassword("1234");
        message.setDigitPasswordSwitchStatus("1");
        FlowFactory.getUserMessageFlow().saveUserMessage(message);
        UserMessage other = new UserMessage("13200000002");
        other.setDigitPassword("9999");
        FlowFactory.getUserMessageFlow().saveUserMessage(other);

        assertEquals("1234", find("13200000001").getDigitPassword());
        assertEquals("9999", find("13200000002").getDigitPassword());

        // The setters change the current user's record and keep its other values.
        FlowFactory.getUserMessageFlow().saveGesturePassword("0124", "1");
        FlowFactory.getUserMessageFlow().saveDigitPasswordSwitchStatus(false);
        UserMessage updated = find("13200000001");
        assertEquals("0124", updated.getGesturePassword());
        assertEquals("1", updated.getGesturePasswordSwitchStatus());
        assertEquals("0", updated.getDigitPasswordSwitchStatus());
        assertEquals("1234", updated.getDigitPassword());
        assertEquals("http://127.0.0.1/files/driving.jpg", updated.getDrivingUrl());

        // Delete returns the removed record; afterwards only the phone number comes back.
        UserMessage deleted = FlowFactory.getUserMessageFlow().deleteUserMessage("13200000001").toBlocking().first();
        assertEquals("0124", deleted.getGesturePassword());
        UserMessage gone = find("13200000001");
        assertEquals("13200000001", gone.getPhoneNumber());
        assertNull(gone.getDigitPassword());
    }

    @Test
    public void robberyRecordIsSavedAndFoundAndGuardSwitchReadBackAtOnce() {
        FlowFactory.getUserDataFlow().saveUserName("13200000003");
        RobberyMessage none = FlowFactory.getRobberyFlow().findRobberyMessage("13200000003").toBlocking().first();
        assertFalse(none.isRobberySwitch());
        assertNull(none.getRotatingSpeed());

        FlowFactory.getRobberyFlow().saveRobberyMessage(true, "3000", "3", "10");
        FlowFactory.getRobberyFlow().saveRobberyTrigger(true);
        RobberyMessage found = FlowFactory.getRobberyFlow().findRobberyMessage("13200000003").toBlocking().first();
        assertTrue(found.isRobberySwitch());
        assertEquals("3000", found.getRotatingSpeed());
        assertEquals("3", found.getOperationNumber());
        assertEquals("10", found.getCompleteTime());
        assertTrue(found.isRobberyTrigger());

        // DeviceMatchActivity reads both values straight after subscribing.
        AtomicReference<Boolean> guard = new AtomicReference<>();
        AtomicReference<Boolean> trigger = new AtomicReference<>();
        FlowFactory.getSwitchDataFlow().getGuardSwitch().subscribe(guard::set);
        FlowFactory.getRobberyFlow().getRobberyTriggerSwitch().subscribe(trigger::set);
        assertEquals(Boolean.FALSE, guard.get());
        assertEquals(Boolean.TRUE, trigger.get());

        FlowFactory.getSwitchDataFlow().saveGuardSwitch(true);
        FlowFactory.getSwitchDataFlow().getGuardSwitch().subscribe(guard::set);
        assertEquals(Boolean.TRUE, guard.get());
        FlowFactory.getUserDataFlow().saveUserName("13200000004");
        FlowFactory.getSwitchDataFlow().getGuardSwitch().subscribe(guard::set);
        assertEquals(Boolean.FALSE, guard.get());
    }
}
