// Stand-in for androidx.viewbinding (no registry here serves it): the interface the bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
