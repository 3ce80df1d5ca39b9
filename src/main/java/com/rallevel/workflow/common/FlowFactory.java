/*
 * Builds each local data flow once, when the class first loads, and hands the same instance to
 * every caller. Each flow wraps its storage service. Robbery messages, user messages and switches
 * use their Real services, and the user uses the preferences-backed service. Because the fields
 * are static finals, replacing a service means changing these initialisers.
 */
package com.rallevel.workflow.common;

import com.rallevel.persistence.RobberyMessage.RealRobberyMessageDataService;
import com.rallevel.persistence.UserMessage.RealUserMessageDataService;
import com.rallevel.persistence.switchmessage.RealSwitchMessageService;
import com.rallevel.persistence.user.PreferencesUserDataService;
import com.rallevel.workflow.robbery.RobberyFlow;
import com.rallevel.workflow.switchmessage.SwitchDataFlow;
import com.rallevel.workflow.user.UserDataFlow;
import com.rallevel.workflow.usermessage.UserMessageFlow;

/**
 * Hands out the local data flows, one of each.
 */
public class FlowFactory {

    /**
     * Built in declaration order at class load. A constructor that throws here fails the class
     * initialisation, and every getter with it.
     */
    private static final RobberyFlow robberyFlow = new RobberyFlow(new RealRobberyMessageDataService());
    private static final UserMessageFlow userMessageFlow = new UserMessageFlow(new RealUserMessageDataService());
    private static final SwitchDataFlow switchDataFlow = new SwitchDataFlow(new RealSwitchMessageService());
    private static final UserDataFlow userDataFlow = new UserDataFlow(new PreferencesUserDataService());

    public static RobberyFlow getRobberyFlow() {
        return robberyFlow;
    }

    public static UserMessageFlow getUserMessageFlow() {
        return userMessageFlow;
    }

    public static SwitchDataFlow getSwitchDataFlow() {
        return switchDataFlow;
    }

    public static UserDataFlow getUserDataFlow() {
        return userDataFlow;
    }
}
