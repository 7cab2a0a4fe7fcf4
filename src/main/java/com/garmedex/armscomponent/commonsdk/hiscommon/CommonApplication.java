/*
 * Starts the program's shared services when the process starts. onCreate stores the application as
 * the global context, builds the AppComponent and initialises utilcode. It then fills ARouter's
 * route and provider indexes by reflection before ARouter itself initialises. PrefsUtil, AppUtils,
 * NetWorkUtils and HttpCommonDataUtil all read the static context, so none of them work before
 * onCreate has run.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The program's Application: builds the AppComponent, starts utilcode and ARouter with the route
 * tables that arouter-compiler generated at build time.
 */
public class CommonApplication extends Application implements App {
    private static final String[] ROUTE_MODULES = {"arouterapi", "app"};
    private static Context appContext;
    private static boolean routesLoaded;
    private AppComponent appComponent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because every helper that calls getAppContext, including any reached during
        // the steps below, would otherwise get null.
        appContext = this;
        appComponent = new AppComponent(this);
        Utils.init(this);
        // Must come before ARouter.init so the indexes are already filled when ARouter sets itself
        // up; a missing table throws here and stops the app from starting.
        loadRoutes();
        ARouter.init(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Registers the generated route groups and providers before ARouter.init, as ARouter's register
     * plugin does in a Gradle build (its own scan of the dex files finds nothing here). The tables stay
     * loaded for the life of the class loader.
     */
    @SuppressWarnings("unchecked")
    private static synchronized void loadRoutes() {
        // The flag is read and set under the class lock, so a second call never loads the same
        // generated classes into the indexes again.
        if (routesLoaded) {
            return;
        }
        try {
            // Warehouse's static maps are reached through index(), which opens a private static
            // field by name; a renamed field throws NoSuchFieldException, which becomes the
            // IllegalStateException below.
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            // Each module name must match generated classes such as ARouter$$Root$$app and
            // ARouter$$Providers$$app; a module without them ends the loop with
            // ClassNotFoundException.
            for (String module : ROUTE_MODULES) {
                String prefix = "com.alibaba.android.arouter.routes.ARouter$$";
                ((IRouteRoot) Class.forName(prefix + "Root$$" + module).newInstance())
                        .loadInto((Map) index(warehouse, "groupsIndex"));
                ((IProviderGroup) Class.forName(prefix + "Providers$$" + module).newInstance())
                        .loadInto((Map) index(warehouse, "providersIndex"));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables missing", e);
        }
        // Reached only when every module loaded, so after a failure the flag stays false.
        routesLoaded = true;
    }

    private static Object index(Class<?> warehouse, String name) throws ReflectiveOperationException {
        Field field = warehouse.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
