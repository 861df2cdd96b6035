package com.garvebex.app.ui.base;

/**
 * Base of the detail screens (MsgDetailActivity); it binds no views of its own, so its injector
 * only gives subclass injectors their super calls.
 */
public abstract class BaseFadingActivity extends BasePullToRefreshActivity {
}
