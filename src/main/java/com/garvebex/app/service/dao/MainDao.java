/*
 * Adds nothing to BaseDao; an instance gives access only to its page field and Gson instance.
 */
package com.garvebex.app.service.dao;

public class MainDao extends BaseDao {
}
