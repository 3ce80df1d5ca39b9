/*
 * Turns a stream of received socket frames into AccTestData objects. It keeps only frames titled
 * "acceleratedTest" and parses the JSON content of each one. A second method starts a given
 * AccTestData stream by subscribing to it.
 */
package com.rallevel.workflow.maintenance.testing;

import com.rallevel.android.launcher.commonlib.commonutils.DataJsonTranslation;
import com.rallevel.android.launcher.commonlib.model.ReceiverData;
import com.rallevel.workflow.switchmessage.AccTestData;

import rx.Observable;

public class MaintenanceFlow {

    public Observable<AccTestData> getReceiveDataFlow(Observable<ReceiverData> socketReceiveFrameFlowable){
        return  socketReceiveFrameFlowable
                .filter(receiverData -> {
                    // A frame with a null title throws here, which ends the stream with an error.
                    if(receiverData.getTitle().equals("acceleratedTest")){
                        return true;
                    }
                    return  false;
                })
                .map(receiverData -> {
                    return (AccTestData) DataJsonTranslation.jsonToObject(receiverData.getContent(),AccTestData.class);
                });
    }

    public  void saveDrivingDataFlow(Observable<AccTestData> accTestDataFlow){

        accTestDataFlow.subscribe();
    }

}
