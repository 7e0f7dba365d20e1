/*
 * Holds one process-wide Observable that passes a boolean to every registered observer.
 * updateValue sets the changed flag under a lock first, because notifyObservers sends nothing
 * unless that flag is set.
 */
package com.obnono.android.snaglist.features.printing.observables;

import java.util.Observable;

public class ProjectChangesObservable extends Observable {
    private static ProjectChangesObservable projectChangesObservable = new ProjectChangesObservable();

    public static ProjectChangesObservable getInstance(){
        return ProjectChangesObservable.projectChangesObservable;
    }

    public void updateValue(boolean data) {
        synchronized (this) {
            setChanged();
            notifyObservers(data);
        }
    }
}
