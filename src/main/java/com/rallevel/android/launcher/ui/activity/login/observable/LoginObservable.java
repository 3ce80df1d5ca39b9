/*
 * An empty class with no fields and a no-op constructor, so binding it changes nothing on screen.
 */
package com.rallevel.android.launcher.ui.activity.login.observable;

/**
 * 登录界面的观察类, the variable LoginPage (BR.LoginPage) of activity_login. No view of the layout
 * binds a field of it.
 */
public class LoginObservable {
    public LoginObservable() {
    }
}
