/*
 * Runs RouteProcessor as the compiler's annotation processor: the supported annotation types, the
 * options and every process call are forwarded to it. During init the processor receives a proxy
 * ProcessingEnvironment in place of the real one. That proxy answers getElementUtils with a second
 * proxy around the real Elements and sends every other call to the real environment. The Elements
 * proxy turns a getTypeElement lookup of "android.support.v4.app.Fragment" into one of
 * "androidx.fragment.app.Fragment". The compiler must call init before process, because routes
 * gets its environment only there.
 */
package build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;

import com.alibaba.android.arouter.compiler.processor.RouteProcessor;

/**
 * Build step: runs arouter-compiler's RouteProcessor, which looks up the support library's Fragment,
 * with the AndroidX Fragment answered for that name, so that AndroidX fragment routes are FRAGMENT routes.
 */
public class RouteProcessorAdapter extends AbstractProcessor {
    private final RouteProcessor routes = new RouteProcessor();

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        Elements elements = env.getElementUtils();
        Elements androidx = (Elements) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Elements.class},
                (proxy, method, args) -> {
                    // The name argument is a CharSequence (a String or a Name), so contentEquals
                    // compares its characters whatever its class.
                    if (method.getName().equals("getTypeElement") && args.length == 1
                            && "android.support.v4.app.Fragment".contentEquals((CharSequence) args[0])) {
                        // Only the argument array handed to the real method changes; every other
                        // lookup reaches the real Elements untouched.
                        args = new Object[]{"androidx.fragment.app.Fragment"};
                    }
                    return invoke(method, elements, args);
                });
        routes.init((ProcessingEnvironment) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProcessingEnvironment.class},
                (proxy, method, args) -> method.getName().equals("getElementUtils") ? androidx : invoke(method, env, args)));
    }

    /**
     * Unwraps the reflection wrapper, so a caller of either proxy sees the exception the real
     * method threw.
     */
    private static Object invoke(java.lang.reflect.Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        return routes.getSupportedAnnotationTypes();
    }

    @Override
    public Set<String> getSupportedOptions() {
        return routes.getSupportedOptions();
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Reports the compiler's latest version, whatever RouteProcessor itself declares.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
        return routes.process(annotations, round);
    }
}
