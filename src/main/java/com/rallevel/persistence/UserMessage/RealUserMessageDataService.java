/*
 * Stores, reads and deletes user data in Realm, each call wrapped as an Observable by
 * RealmObservable.object. Each operation first works on RealUserMessage rows inside the supplied
 * Realm, then a map step turns the result into a plain UserMessage. Lookups scan every stored row
 * for a matching phone number instead of querying by key. Find and delete answer with a
 * placeholder holding only the phone number when no row matches, so the map step always receives
 * an object, never null.
 */
package com.rallevel.persistence.UserMessage;

import android.util.Log;

import com.rallevel.persistence.rx.RealmObservable;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.Observable;
import rx.functions.Func1;

public class RealUserMessageDataService implements UserMessageDataService {

    private static final String TAG = "UserMessageDataService";

    /**
     * 保存本地用户信息到数据库
     * @param userMessage
     * @return
     */
    @Override
    public Observable<UserMessage> saveUserMessage(final UserMessage userMessage) {

        return RealmObservable.object(new Func1<Realm, RealUserMessage>() {
            @Override
            public RealUserMessage call(final Realm realm) {
                // Built detached from Realm; the copy call at the end is what stores it.
                RealUserMessage  realUserMessage = new RealUserMessage();

                realUserMessage.setPhoneNumber(userMessage.getPhoneNumber());
                realUserMessage.setApproveExplain(userMessage.getApproveExplain());
                realUserMessage.setDriverUrl(userMessage.getDriverUrl());
                realUserMessage.setDrivingUrl(userMessage.getDrivingUrl());

                realUserMessage.setGesturePassword(userMessage.getGesturePassword());
                realUserMessage.setGesturePasswordSwitchStatus(userMessage.getGesturePasswordSwitchStatus());

                realUserMessage.setDigitPassword(userMessage.getDigitPassword());
                realUserMessage.setDigitPasswordSwitchStatus(userMessage.getDigitPasswordSwitchStatus());

                // Because phoneNumber is the primary key, saving a number already stored
                // overwrites that row with every field of the input, so fields left null in the
                // input become null in storage.
                return realm.copyToRealmOrUpdate(realUserMessage);
            }
        }).map(new Func1<RealUserMessage, UserMessage>() {
            @Override
            public UserMessage call(RealUserMessage realUserMessage) {
               // Uses the copying constructor, while find and delete use userMessageFromReal; both
               // copy the same eight fields.
               return new UserMessage(realUserMessage);
            }
        });

    }

    /**
     * 根据电话号码从数据库获取用户信息
     * @param numberPhone
     * @return
     */
    @Override
    public Observable<UserMessage> findUserMessage(final String numberPhone) {

        return RealmObservable.object(new Func1<Realm, RealUserMessage>() {
            @Override
            public RealUserMessage call(Realm realm) {

               // Loads all rows and matches in the loop below; with no rows the result is the same
               // placeholder as the no-match case.
               RealmResults<RealUserMessage> userMessages = realm.where(RealUserMessage.class).findAll();

                RealUserMessage realUserMessage;
                if (userMessages.size()>0){
                    Log.v(TAG, "从数据库获取用户的信息成功----size:" + userMessages.size() );

                    RealUserMessage matchedMessage = null;
                    for (RealUserMessage userMessage: userMessages) {
                        // Without a break, a later match would replace an earlier one, though the
                        // primary key allows only one row per number.
                        if (userMessage.getPhoneNumber().equals(numberPhone)){
                            matchedMessage = userMessage;
                        }

                    }
                    // The placeholder is never saved: a user not yet stored comes back with only
                    // phoneNumber set and all other fields null.
                    if (matchedMessage == null){// 数据库中没有该用户的数据
                        realUserMessage = new RealUserMessage();
                        realUserMessage.setPhoneNumber(numberPhone);
                    }else {
                        realUserMessage = matchedMessage;
                    }


                }else {
                    realUserMessage = new RealUserMessage();
                    realUserMessage.setPhoneNumber(numberPhone);
                }
                return realUserMessage;
            }
        }).map(new Func1<RealUserMessage, UserMessage>() {
            @Override
            public UserMessage call(RealUserMessage realUserMessage) {
                return userMessageFromReal(realUserMessage);
            }
        });
    }

    /**
     * 清除数据库中的用户信息，返回该电话号码对应的用户信息
     * @param phoneNumber
     * @return
     */
    @Override
    public Observable<UserMessage> deleteUserMessage(final String phoneNumber) {

        return RealmObservable.object(new Func1<Realm, RealUserMessage>() {
            @Override
            public RealUserMessage call(Realm realm) {
                RealmResults<RealUserMessage> userMessages = realm.where(RealUserMessage.class).findAll();

                RealUserMessage realUserMessage;
                if (userMessages.size()>0){
                    Log.v(TAG, "从数据库获取用户的信息成功----size:" + userMessages.size() );

                    RealUserMessage matchedMessage = null;
                    for (RealUserMessage userMessage: userMessages) {
                        if (userMessage.getPhoneNumber().equals(phoneNumber)){
                            matchedMessage = realm.copyFromRealm(userMessage);
                        }

                    }

                    // Deletes every stored user, not only the one matching phoneNumber. The match
                    // is copied out before the clear, so the map step can still read it.
                    userMessages.clear();//清除数据库中所有用户的信息
                    // A missing user still yields a placeholder with only phoneNumber set.
                    if (matchedMessage == null){// 数据库中没有该用户的数据
                        realUserMessage = new RealUserMessage();
                        realUserMessage.setPhoneNumber(phoneNumber);
                    }else {
                        realUserMessage = matchedMessage;
                    }


                }else {// 数据库中没有任何数据
                    realUserMessage = new RealUserMessage();
                    realUserMessage.setPhoneNumber(phoneNumber);
                }
                return realUserMessage;
            }
        }).map(new Func1<RealUserMessage, UserMessage>() {
            @Override
            public UserMessage call(RealUserMessage realUserMessage) {
                return userMessageFromReal(realUserMessage);
            }
        });

    }

    /**
     * Builds through the phone-number constructor and then sets the remaining seven fields, giving
     * the same result as UserMessage(RealUserMessage).
     */
    private UserMessage userMessageFromReal(RealUserMessage realUserMessage) {
        UserMessage userMessage = new UserMessage(realUserMessage.getPhoneNumber());

        userMessage.setDigitPasswordSwitchStatus(realUserMessage.getDigitPasswordSwitchStatus());
        userMessage.setDigitPassword(realUserMessage.getDigitPassword());

        userMessage.setGesturePassword(realUserMessage.getGesturePassword());
        userMessage.setGesturePasswordSwitchStatus(realUserMessage.getGesturePasswordSwitchStatus());

        userMessage.setApproveExplain(realUserMessage.getApproveExplain());
        userMessage.setDriverUrl(realUserMessage.getDriverUrl());
        userMessage.setDrivingUrl(realUserMessage.getDrivingUrl());

        return userMessage;
    }
}
