package com.rallevel.persistence.UserMessage;

import rx.Observable;

/**
 * Every operation is keyed by phone number and emits the resulting UserMessage.
 */
public interface UserMessageDataService {
    /**
     * 保存用户的基本信息
     * @param userMessage
     * @return
     */
    Observable<UserMessage> saveUserMessage(UserMessage userMessage);


    /**
     * 获取保存本地的数据
     * @param phoneNumber
     * @return
     */
    Observable<UserMessage> findUserMessage(String phoneNumber);

    /**
     * 删除用户的基本信息
     * @return
     */
    Observable<UserMessage> deleteUserMessage(String phoneNumber);


}
