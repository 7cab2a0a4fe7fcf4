// Stands in for MVPArms (me.jessyan:arms) AppComponent: the app-wide objects, built once by the
// Application with new AppComponent(application).
package com.jess.arms.di.component;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

public class AppComponent {
    private final IRepositoryManager repositoryManager;

    public AppComponent(Application application) {
        repositoryManager = new RepositoryManager();
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }
}
