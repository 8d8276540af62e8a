// Stand-in for the androidx.viewbinding library, written from this project's callers.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 生成的绑定类所实现的接口.
 */
public interface ViewBinding {

    /**
     * @return 绑定布局的根视图
     */
    @NonNull
    View getRoot();
}
