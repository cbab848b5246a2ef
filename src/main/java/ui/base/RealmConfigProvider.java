package ui.base;

import database.IMDatabaseMessageLoader;

import io.realm.RealmConfiguration;

public class RealmConfigProvider extends IMDatabaseMessageLoader {
    
    /**
     * 获取数据库的配置信息 {@link RealmConfiguration}
     * @return 配置信息
     */
    public static RealmConfiguration getRealmConfiguration() {
        // Returns the configuration field inherited from IMDatabaseMessageLoader. Nothing is built
        // here.
        return configuration;
    }
    
}
