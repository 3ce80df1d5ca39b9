/*
 * Keeps one process-wide Retrofit client and one proxy per service interface, all built together
 * from IpConfig's server address with a Gson converter and an RxJava call adapter. getInstance
 * creates the instance lazily and calls build whenever the address differs from the one last used,
 * so getters reached through getInstance return proxies of the current client. Service references
 * a caller kept across an address change still use the old client; code that needs the new address
 * must go through getInstance again. The class also hands out fixed values: the platform name, the
 * error codes and the exception texts that error handling looks for.
 */
package com.rallevel.android.launcher.rest.common;

import android.os.Handler;
import android.os.Looper;

import com.rallevel.android.launcher.commonlib.common.IpConfig;
import com.rallevel.android.launcher.rest.service.AppService;
import com.rallevel.android.launcher.rest.service.BindService;
import com.rallevel.android.launcher.rest.service.CarService;
import com.rallevel.android.launcher.rest.service.DrivingService;
import com.rallevel.android.launcher.rest.service.GuardService;
import com.rallevel.android.launcher.rest.service.MaintenanceService;
import com.rallevel.android.launcher.rest.service.PushStatusService;
import com.rallevel.android.launcher.rest.service.RobberyService;
import com.rallevel.android.launcher.rest.service.TestingService;
import com.rallevel.android.launcher.rest.service.TirePressureService;
import com.rallevel.android.launcher.rest.service.UserService;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client on IpConfig's server address and hands out every service.
 * The client is built on first use, so the address in force at that time is the one used.
 */
public class Request {

    private static final String PLATFORM = "android";
    /**
     * Passed to the callbacks when there is no reply body or the transport fails.
     */
    private static final int SYSTEM_ERROR_CODE = -1;
    /**
     * Result code of the server when the session (token) is no longer valid.
     */
    private static final int LOGOUT_CODE = 40001;

    private static Request mInstance;

    private Retrofit retrofit;
    /**
     * Address the current client was built with; it starts null, so the first getInstance call
     * builds.
     */
    private String baseUrl;

    private AppService appService;
    private BindService bindService;
    private CarService carService;
    private DrivingService drivingService;
    private GuardService guardService;
    private MaintenanceService maintenanceService;
    private PushStatusService pushService;
    private RobberyService robberyService;
    private TestingService testingService;
    private TirePressureService tirePressureService;
    private UserService userService;

    /**
     * Synchronized on the class, so creation, the address check and a rebuild are never
     * interleaved between threads.
     */
    public static synchronized Request getInstance() {
        if (mInstance == null) {
            mInstance = new Request();
        }
        // A changed server address (another stand-in server) gets a new client.
        if (!IpConfig.getServerAddress().equals(mInstance.baseUrl)) {
            // build overwrites retrofit and all eleven service fields in place on the same
            // instance.
            mInstance.build();
        }
        return mInstance;
    }

    private Request() {
    }

    private void build() {
        // Recorded before the client is built, so the next getInstance compares against this
        // address.
        baseUrl = IpConfig.getServerAddress();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                // Callbacks run on the main thread, as Retrofit delivers them on a device.
                .callbackExecutor(new Executor() {
                    // One Handler per build, bound to the main looper; execute only posts, so a
                    // callback runs later on the main thread rather than inside the calling
                    // thread.
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        // Every proxy comes from the same retrofit, so all share the base URL, converter, call
        // adapter and callback executor.
        appService = retrofit.create(AppService.class);
        bindService = retrofit.create(BindService.class);
        carService = retrofit.create(CarService.class);
        drivingService = retrofit.create(DrivingService.class);
        guardService = retrofit.create(GuardService.class);
        maintenanceService = retrofit.create(MaintenanceService.class);
        pushService = retrofit.create(PushStatusService.class);
        robberyService = retrofit.create(RobberyService.class);
        testingService = retrofit.create(TestingService.class);
        tirePressureService = retrofit.create(TirePressureService.class);
        userService = retrofit.create(UserService.class);
    }

    public String getPlatform() {
        return PLATFORM;
    }

    /**
     * The same code covers a missing body and a transport failure, so a caller can't tell the two
     * apart by code alone.
     */
    public int getSystemErrorCode() {
        return SYSTEM_ERROR_CODE;
    }

    /**
     * DeviceBindActivity and DrivingHabitsActivity compare a failure code with this value and log
     * the user out on a match.
     */
    public int getLogoutCode() {
        return LOGOUT_CODE;
    }

    /**
     * Texts found in Throwable.toString() / VolleyError.toString() of a connection failure or a
     * timeout; LocalBusiness.showErrorMsg replaces such a message by one generic text.
     */
    public String getConnectExceptionCap() {
        return "ConnectException";
    }

    public String getConnectExceptionLow() {
        return "Failed to connect";
    }

    public String getConnectExceptionOutTime() {
        return "SocketTimeoutException";
    }

    public String getConnectExceptionOutTimeConnect() {
        return "connect timed out";
    }

    public String getVolleyTimeOutError() {
        return "TimeoutError";
    }

    public String getUnknownHostException() {
        return "UnknownHostException";
    }

    /**
     * Getters return what the last build created; since getInstance builds before it returns,
     * these are set on any instance a caller can reach.
     */
    public AppService getAppService() {
        return appService;
    }

    public BindService getBindService() {
        return bindService;
    }

    public CarService getCarService() {
        return carService;
    }

    public DrivingService getDrivingService() {
        return drivingService;
    }

    public GuardService getGuardService() {
        return guardService;
    }

    public MaintenanceService getMaintenanceService() {
        return maintenanceService;
    }

    public PushStatusService getPushService() {
        return pushService;
    }

    public RobberyService getRobberyService() {
        return robberyService;
    }

    public TestingService getTestingService() {
        return testingService;
    }

    public TirePressureService getTirePressureService() {
        return tirePressureService;
    }

    public UserService getUserService() {
        return userService;
    }
}
