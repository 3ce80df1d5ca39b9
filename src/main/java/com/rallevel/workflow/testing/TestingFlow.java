/*
 * Picks acceleration-test messages out of a stream of received data and converts each one's
 * content into an AccTestData; the resulting stream can then be passed to saveDrivingDataFlow to
 * start it.
 */
package com.rallevel.workflow.testing;

import com.rallevel.android.launcher.commonlib.commonutils.DataJsonTranslation;
import com.rallevel.android.launcher.commonlib.model.ReceiverData;
import com.rallevel.workflow.switchmessage.AccTestData;

import rx.Observable;

public class TestingFlow {

	public Observable<AccTestData> getReceiveDataFlow(
			Observable<ReceiverData> receiverDataFlow) {

		return receiverDataFlow
				.filter(receiverData -> receiverData.getTitle().equals(
						"acceleratedTest"))
				.map(receiverData -> (AccTestData) DataJsonTranslation
						.jsonToObject(receiverData.getContent(),
								AccTestData.class));
	}

	public void saveDrivingDataFlow(Observable<AccTestData> receiverDataFlow) {
		// Subscribing with no callbacks only starts the upstream chain, and the emitted items are
		// discarded.
		receiverDataFlow.subscribe();
	}

}
