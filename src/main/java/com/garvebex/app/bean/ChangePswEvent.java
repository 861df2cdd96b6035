package com.garvebex.app.bean;

/**
 * 成功修改密码
 */

public class ChangePswEvent {
}
