/*
 * Gives fragment-based activities a single background job behind a progress dialog. Subclasses
 * supply the work in doIt, the dialog's string resource in getStatus and the result handling in
 * onFinish, then call attempt. FetchTask runs doIt off the UI thread. It then clears the pending
 * task, dismisses the dialog and calls onFinish; if cancelled, it clears and dismisses without
 * calling onFinish.
 */
package com.taldador.uiutil;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseFragmentActivity extends SherlockFragmentActivity {

    protected boolean doIt() {
        return false;
    }

    protected int getStatus() {
        return 0;
    }

    private FetchTask mFetchTask = null;

    protected void attempt() {
        // A pending task makes this call a no-op.
        if (mFetchTask == null) {
            showProgressDialog(true);
            mFetchTask = new FetchTask();
            mFetchTask.execute((Void) null);
        }
    }

    protected void onFinish(boolean success) {
    }

    private ProgressDialog mProgress;

    private void showProgressDialog(boolean show) {
        if (show) {
            // getStatus must return a real string resource id for getString.
            mProgress = ProgressDialog.show(this, null, getString(getStatus()), true);
        } else {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    public class FetchTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return doIt();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mFetchTask = null;
            showProgressDialog(false);
            onFinish(success);
        }

        @Override
        protected void onCancelled() {
            mFetchTask = null;
            showProgressDialog(false);
        }
    }
}
