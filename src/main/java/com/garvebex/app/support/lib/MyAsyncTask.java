/*
 * An AsyncTask base that adds nothing; subclasses implement AsyncTask's methods directly.
 */
package com.garvebex.app.support.lib;

import android.os.AsyncTask;

public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
