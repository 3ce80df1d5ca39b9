/*
 * Declares the acceleration-test network operations: starting a test, stopping one, fetching car
 * brands, and paging through test history. Start, brand and history report back through nested
 * callbacks. Each callback has a success method and an error method that takes a message and a
 * result code. stopTesting instead returns an Observable that the caller subscribes to.
 */
package com.rallevel.workflow.testing;

import com.rallevel.android.launcher.rest.model.response.GetCarBrandResponse;
import com.rallevel.android.launcher.rest.model.response.GetTestingHistoryResponse;
import com.rallevel.android.launcher.rest.model.response.RequestResponse;

import rx.Observable;

public interface TestingRequest {

	void startTesting(String carBrand, String carModel,
			String testType, String displacement, String year,
			String messageId, String testFeedId, StartTestingCallback callback);

	Observable<RequestResponse> stopTesting(String messageId);

	void getCarBrand(String version, GetCarBrandCallback callback);

	void getTestingHistory(int pageNum, GetTestingHistoryCallback callback);

	public interface StartTestingCallback {
		void requestSuccess();

		void requestError(String errorMsg, int resultCode);
	}

	public interface GetCarBrandCallback {
		void requestSuccess(GetCarBrandResponse carBrandResponse);

		void requestError(String errorMsg, int resultCode);
	}

	public interface GetTestingHistoryCallback {
		void requestSuccess(GetTestingHistoryResponse testingHistoryResponse);

		void requestError(String errorMsg, int resultCode);
	}

}
