/*
 * Single point where callers get each server request as its interface type. Every getter returns
 * what getInstance of the matching Retrofit implementation returns. All callers therefore share
 * that implementation's instance and whatever it holds, such as the guard request's Volley queue.
 * Swapping an implementation means changing only its getter here.
 */
package com.rallevel.workflow.common;

import com.rallevel.workflow.TirePressure.TirePressureRequest;
import com.rallevel.workflow.TirePressure.TirePressureRequestRetrofitImpl;
import com.rallevel.workflow.app.AppRequest;
import com.rallevel.workflow.app.AppRequestRetrofitImpl;
import com.rallevel.workflow.car.CarRequest;
import com.rallevel.workflow.car.CarRequestRetrofitImpl;
import com.rallevel.workflow.driving.DrivingRequest;
import com.rallevel.workflow.driving.DrivingRequestRetrofitImpl;
import com.rallevel.workflow.guard.GuardRequest;
import com.rallevel.workflow.guard.GuardRequestRetrofitImpl;
import com.rallevel.workflow.maintenance.MaintenanceRequest;
import com.rallevel.workflow.maintenance.MaintenanceRequestRetrofitImpl;
import com.rallevel.workflow.push.request.PushRequest;
import com.rallevel.workflow.push.request.PushRequestRetrofitImpl;
import com.rallevel.workflow.robbery.RobberyRequest;
import com.rallevel.workflow.robbery.RobberyRequestRetrofitImpl;
import com.rallevel.workflow.testing.TestingRequest;
import com.rallevel.workflow.testing.TestingRequestRetrofitImpl;
import com.rallevel.workflow.user.UserRequest;
import com.rallevel.workflow.user.UserRequestRetrofitImpl;

/**
 * Hands out the server requests; each is the Retrofit implementation's singleton.
 */
public class RequestFactory {

    /**
     * Nothing is cached here; each call asks the implementation again.
     */
    public static AppRequest getAppRequest() {
        return AppRequestRetrofitImpl.getInstance();
    }

    public static CarRequest getCarRequest() {
        return CarRequestRetrofitImpl.getInstance();
    }

    public static DrivingRequest getDrivingRequest() {
        return DrivingRequestRetrofitImpl.getInstance();
    }

    /**
     * Returns the instance GuardRequestRetrofitImpl creates when it loads, which also builds its
     * Volley queue from the CommonLib context.
     */
    public static GuardRequest getGuardRequest() {
        return GuardRequestRetrofitImpl.getInstance();
    }

    public static MaintenanceRequest getMaintenanceRequest() {
        return MaintenanceRequestRetrofitImpl.getInstance();
    }

    public static PushRequest getPushRequest() {
        return PushRequestRetrofitImpl.getInstance();
    }

    public static RobberyRequest getRobberyRequest() {
        return RobberyRequestRetrofitImpl.getInstance();
    }

    public static TestingRequest getTestingRequest() {
        return TestingRequestRetrofitImpl.getInstance();
    }

    public static TirePressureRequest getTirePressureRequest() {
        return TirePressureRequestRetrofitImpl.getInstance();
    }

    public static UserRequest getUserRequest() {
        return UserRequestRetrofitImpl.getInstance();
    }
}
