package ui.base;

import realmconfig.RealmConfigHolder;

import io.realm.RealmConfiguration;

public class RealmConfigProvider {
    
    /**
     * 获取数据库的配置信息 {@link RealmConfiguration}
     * @return 配置信息
     */
    public static RealmConfiguration getRealmConfiguration() {
        // Returns the configuration that AppInitializer.initRealm stored in RealmConfigHolder.
        // Nothing is built here.
        return RealmConfigHolder.d;
    }
    
}
