package unnamed;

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
        toast.getView().addOnAttachStateChangeListener(this);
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
