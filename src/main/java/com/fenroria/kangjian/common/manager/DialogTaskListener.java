/*
 * Base HTTP listener that shows a shared LoadingDialog when a request starts, closes it on
 * success, completion, cancel or error, and turns errors into toasts. Three flags set by the
 * constructors decide whether the dialog is shown, whether it is dismissed and whether the user
 * may cancel it. A cancelable dialog reports back through DialogTaskListenerAdapter to
 * dialogCancel, which cancels the task given earlier to bindTask, so bindTask must run before a
 * cancel can take effect.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.http.task.HttpTask;
import com.framework.gloria.http.task.HttpTaskListener;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.common.dialog.LoadingDialog;

/**
 * Http请求任务的监听，扩展LoadingDialog加载框.
 * 实现HttpTaskListener接口
 */
public abstract class DialogTaskListener<T> implements HttpTaskListener<T> {

    /**
     * 是否显示进度条
     */
    private boolean showDialog = true;
    /**
     * 是否隐藏进度条
     */
    private boolean hideDialog = true;
    /**
     * 是否可以取消
     */
    private boolean canCancel = false;
    /**
     * 调用该类的context对象
     */
    private Context mContext;
    /**
     * Task 任务
     */
    private HttpTask<T> mTask;

    /**
     * 该监听对加载框的监听对象
     */
    LoadingDialog.DialogListener dialogListener = new DialogTaskListenerAdapter(this);

    /**
     * @param context
     */
    public DialogTaskListener(Context context) {
        // The defaults apply: the dialog is shown and dismissed, and it cannot be cancelled.
        this.mContext = context;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param cancel  是否可以取消
     */
    public DialogTaskListener(Context context, boolean cancel) {
        this.mContext = context;
        this.showDialog = true;
        this.hideDialog = true;
        this.canCancel = cancel;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param show    是否显示
     * @param hide    是否隐藏
     */
    public DialogTaskListener(Context context, boolean show, boolean hide) {
        // canCancel keeps its default of false here.
        this.mContext = context;
        this.showDialog = show;
        this.hideDialog = hide;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param show    是否显示
     * @param hide    是否隐藏
     * @param cancel  是否可以取消
     */
    public DialogTaskListener(Context context, boolean show, boolean hide,
                              boolean cancel) {
        this.mContext = context;
        this.showDialog = show;
        this.hideDialog = hide;
        this.canCancel = cancel;
    }

    /**
     * 如果是界面不需要进度条的，传入true调用该构造方法
     */
    public DialogTaskListener(boolean showNoPrompt) {
        // Passing false leaves showDialog true with a null context; onReady shows no dialog
        // without a context.
        if (showNoPrompt) {
            this.mContext = null;
            this.showDialog = false;
            this.hideDialog = false;
        }
    }

    /**
     * 当取消加载框的时候调用
     */
    final void dialogCancel() {
        // Nothing happens if no task was bound or cancelling is not allowed; the dialogCanceled
        // hook runs only after a real cancel.
        if (mTask != null && canCancel) {
            mTask.cancel();
            dialogCanceled();
        }
    }

    /**
     * 设置 Task任务
     */
    public void bindTask(HttpTask task) {
        this.mTask = task;
    }

    /**
     * 当取消显示加载框的时候调用
     */
    public void dialogCanceled() {
    }

    /**
     * 当加载框显示的时候调用
     */
    public void dialogShow() {
    }

    /**
     * 隐藏进度条
     */
    public void hideProgressDialog() {
        // LoadingDialog.dismiss takes no argument, so it closes whatever dialog LoadingDialog
        // currently holds, not one tied to this listener.
        if (hideDialog) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        if (hideDialog) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onComplate(int requestId, T result) {
        if (hideDialog) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(GloriaError error) {
        if (hideDialog) {
            LoadingDialog.dismiss();
        }
        // A subclass that handles the error itself returns true from showMessage, and the toast is
        // skipped. The toast also needs a context and showDialog, so the no-prompt constructor
        // shows none.
        if (!this.showMessage(error)) {
            if (error != null && mContext != null) {
                if (showDialog) {
                    ToastUtil.show(mContext, error);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(long progress, long alltotal) {
    }

    /**
     * 开始回调该方法显示加载框
     */
    @Override
    public void onReady() {
        if (showDialog && mContext != null) {
            // Only a cancelable dialog receives dialogListener, and that is the path by which a
            // user cancel reaches dialogCancel.
            if (canCancel) {
                LoadingDialog.show(mContext, dialogListener);
            } else {
                LoadingDialog.show(mContext);
            }
        }
    }

    @Override
    public void onSuccess(T data) {
        if (hideDialog) {
            LoadingDialog.dismiss();
        }
    }

    /**
     * 展示信息
     *
     * @param error
     * @return
     */
    protected boolean showMessage(GloriaError error) {
        return false;
    }
}
