// Stands in for MVPArms (me.jessyan:arms) App: the Application implements it so that
// ArmsUtils.obtainAppComponentFromContext can reach the AppComponent.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
