/*
 * Declares storage operations for sessions: insert, update and reading all stored rows.
 */
package app.database.dao

interface UserSessionDao {

    fun insert(user: UserSession): Long

    fun update(user: UserSession): Int

    fun getAll(): List<UserSession>
}
