package com.rallevel.persistence.RobberyMessage;

import rx.Observable;

/**
 * Every operation is keyed by user name and delivers its result as an Observable.
 */
public interface RobberyMessageDataService {

    /**
     * 保存数据
     * @param message
     * @return
     */
    Observable<RobberyMessage> saveRobberyMessage(RobberyMessage message);
    /**
     * 获取数据
     * @param userName
     * @return
     */
    Observable<RobberyMessage> findRobberyMessage(String userName);

    /**
     * 删除数据库中的数据
     */
    Observable<RobberyMessage> deleteRobberyMessage(String userName);

}
