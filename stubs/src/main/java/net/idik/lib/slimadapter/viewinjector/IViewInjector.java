// Stand-in for SlimAdapter 2.x (not served by any registry): fills the views of one bound row.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    <V extends View> V findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector visibility(int id, int visibility);
}
