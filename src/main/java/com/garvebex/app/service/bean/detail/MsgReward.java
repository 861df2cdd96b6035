/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.garvebex.app.service.bean.detail;

import java.io.Serializable;

public class MsgReward implements Serializable {
}
