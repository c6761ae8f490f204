package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

public class ToastHelper implements View.OnAttachStateChangeListener {

    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    private static ToastHelper instance;

    private final Toast toast;

    private boolean shown;

    private ToastHelper() {
        // 全局的application，不会导致内存泄漏
        toast = Toast.makeText(AdCoreContext.getApplication(), "", Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null) {
            view.addOnAttachStateChangeListener(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // text toasts have no view from API 30 on: the toast itself says when it is hidden
            toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastHidden() {
                    shown = false;
                }
            });
        }
    }

    public synchronized void showToast(String msg) {
        if (!shown) {
            shown = true;
            toast.setText(msg);
            toast.show();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        LogUtils.logi("jdoe", "Toast onViewAttachedToWindow");
        shown = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        LogUtils.logi("jdoe", "Toast onViewDetachedFromWindow");
        shown = false;
    }
}
