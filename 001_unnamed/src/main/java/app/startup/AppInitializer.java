/*
 * Creates startup components and caches each one's result by its class, so a component is not
 * created again once its result is stored. discoverInitializers scans a metadata Bundle for keys
 * whose string value equals a marker resource string, loads those classes, keeps the ones
 * implementing Initializer, then initializes every discovered class. initialize builds an
 * Initializer through its no-argument constructor, initializes its dependencies first, calls
 * create with the application context and stores the result. A set of classes still being built on
 * the current call path detects cycles. getInstance supplies one shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.TraceSupport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Guards only the creation of instance in getInstance.
     */
    public static final Object lock = new Object();

    @NonNull
    public final HashMap initializedComponents;

    @NonNull
    public final HashSet discoveredInitializers;

    @NonNull
    public final Context appContext;

    /**
     * volatile so a thread that reads a non-null instance outside the lock also sees its
     * constructed fields.
     */
    public static volatile AppInitializer instance;

    public AppInitializer(@NonNull Context context) {
        // Keeps the application context rather than the passed one; contexts given to later
        // getInstance calls are ignored.
        this.appContext = context.getApplicationContext();
        this.discoveredInitializers = new HashSet<>();
        this.initializedComponents = new HashMap<>();
    }

    @NonNull
    public static AppInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Metadata entries whose value equals the marker string name initializer classes
    public final void discoverInitializers(@Nullable Bundle bundle) {
        String marker = this.appContext.getString(2131361792);
        if (bundle != null) {
            try {
                // One in-progress set shared by the whole pass; a successful initialize removes
                // its class again, leaving the set empty.
                HashSet initializing = new HashSet();
                HashSet discovered = this.discoveredInitializers;
                for (String key : bundle.keySet()) {
                    if (marker.equals(bundle.getString(key, null))) {
                        // A key naming no loadable class throws ClassNotFoundException, wrapped
                        // below; a class not implementing Initializer is skipped silently.
                        Class<?> component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            discovered.add(component);
                        }
                    }
                }
                Iterator it = discovered.iterator();
                while (it.hasNext()) {
                    initialize((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    @NonNull
    public final Object initialize(@NonNull Class component, @NonNull HashSet initializing) {
        Object result;
        boolean isEnabled = TraceSupport.isEnabled();
        try {
            if (isEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class already in the set means a dependency chain led back to it: with A depending
            // on B and B on A, initializing A adds A, then B adds B, and B's dependency A is found
            // here.
            if (initializing.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            HashMap components = this.initializedComponents;
            if (!components.containsKey(component)) {
                // Added before dependencies run so that any cycle back to this class is caught.
                initializing.add(component);
                try {
                    Initializer initializer = (Initializer) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!components.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.appContext);
                    initializing.remove(component);
                    components.put(component, result);
                } catch (Throwable cause) {
                    // Any failure, including constructor, create, or a cycle error from a nested
                    // call, is wrapped, so errors from deep chains arrive nested once per level.
                    throw new InitializationException(cause);
                }
            } else {
                result = components.get(component);
            }
        } catch (Throwable failure) {
            Trace.endSection();
            throw failure;
        }
        Trace.endSection();
        return result;
    }
}
