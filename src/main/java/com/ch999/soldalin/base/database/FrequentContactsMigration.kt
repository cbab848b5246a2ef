/*
 * Upgrades the database from schema version 3 to 4 by rebuilding frequent_contacts with a tenantId
 * column. The steps must run in order: create the new table keyed on userId and membersID, copy
 * every old row across, drop the old table, then rename the new one into its place.
 */
package com.ch999.soldalin.base.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FrequentContactsMigration : Migration(3, 4) {

    /**
     * The rename comes last because the name frequent_contacts is still taken until the old table
     * is dropped. Copied rows get a null tenantId because the column is left out of the INSERT.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. 创建新表，添加所有需要的字段
        database.execSQL("""
            CREATE TABLE frequent_contacts_new (
                userId TEXT NOT NULL DEFAULT null,
                tenantId Text,
                sex INTEGER,
                departCode TEXT,
                department TEXT,
                membersID TEXT NOT NULL DEFAULT null,
                mobile TEXT,
                name TEXT,
                headImg TEXT,
                position TEXT,
                updateTime INTEGER,
                PRIMARY KEY(userId, membersID)
            )
        """)

        // 2. 复制旧数据，tenantId保持为null
        database.execSQL("""
            INSERT INTO frequent_contacts_new (
                userId, sex, departCode, department, membersID, 
                mobile, name, headImg, position, updateTime
            ) SELECT 
                userId, sex, departCode, department, membersID, 
                mobile, name, headImg, position, updateTime
            FROM frequent_contacts
        """)

        // 3. 删除旧表
        database.execSQL("DROP TABLE frequent_contacts")

        // 4. 重命名新表
        database.execSQL("ALTER TABLE frequent_contacts_new RENAME TO frequent_contacts")
    }

}
