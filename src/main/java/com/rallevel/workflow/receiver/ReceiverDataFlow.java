/*
 * Holds one shared PushService, created in the private constructor, and forwards init, connection
 * checks and release to it; each forward is skipped when the service is null. Two static helpers
 * apply the accelerated-test title check and JSON parsing to a single ReceiverData without an
 * Observable.
 */
package com.rallevel.workflow.receiver;

import com.rallevel.android.launcher.commonlib.commonutils.DataJsonTranslation;
import com.rallevel.android.launcher.commonlib.model.ReceiverData;
import com.rallevel.workflow.push.PushService;
import com.rallevel.workflow.switchmessage.AccTestData;

public class ReceiverDataFlow {

    private static ReceiverDataFlow mInstance =  new ReceiverDataFlow();

    private PushService pushService;

    public static ReceiverDataFlow getInstance(){
        return mInstance;
    }

    private ReceiverDataFlow(){
        pushService  = new PushService();
    }

    public PushService getPushService() {
        return pushService;
    }

    /**
     * Returns true only for frames titled "acceleratedTest"; a null title throws because equals is
     * called on it.
     */
    public static boolean getAccTestReceiverData(ReceiverData receiverData) {

        if(receiverData.getTitle().equals("acceleratedTest")){
            return true;
        }
        return  false;


    }

    /**
     * Parses the frame content as JSON into AccTestData without checking its title.
     */
    public static AccTestData getReceiveDataFlow(ReceiverData receiverData) {
        return (AccTestData) DataJsonTranslation.jsonToObject(receiverData.getContent(),AccTestData.class);
    }

    public void init(){
        if(pushService !=null){
            pushService.init();
        }
    }

    public void checkWebSocketIsConnect() {
        if(pushService != null){
            pushService.checkWebSocketIsConnect();
        }
    }

    public void release() {
        if(pushService != null){
            pushService.release();
        }
    }
}
