/*
 * Watches a fixed set of seven constraint controllers for a group of work specs and guards every
 * read and update with one lock. replaceWorkSpecs detaches each controller, hands it the new
 * specs, then reattaches this tracker as its handler and pushes its current value. reset clears
 * the matching ids of each controller that has any. isWorkConstrained scans for a controller that
 * has a value, reports it as constrained and lists the given id.
 */
package app.work;

import logging.Logger;

import android.content.Context;

import constraints.BatteryChargingController;
import constraints.BatteryNotLowController;
import constraints.ConstraintController;
import constraints.NetworkConnectedController;
import constraints.NetworkNotRoamingController;
import constraints.NetworkStateController;
import constraints.NetworkUnmeteredController;
import constraints.StorageNotLowController;

import spec.WorkSpec;

import executor.TaskExecutor;

public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintsListener listener;
    /**
     * The order is fixed, and isWorkConstrained logs and stops at the first controller in this
     * order that matches.
     */
    public final ConstraintController<?>[] trackers;
    public final Object lock;

    public WorkConstraintsTracker( Context context, TaskExecutor taskExecutor, ConstraintsListener constraintsListener) {
        // The controllers get the application context, which lives as long as the process, rather
        // than the context passed in.
        Context applicationContext = context.getApplicationContext();
        this.listener = constraintsListener;
        this.trackers = new ConstraintController[]{
                new BatteryChargingController(applicationContext, taskExecutor),
                new BatteryNotLowController(applicationContext, taskExecutor),
                new StorageNotLowController(applicationContext, taskExecutor),
                new NetworkNotRoamingController(applicationContext, taskExecutor),
                new NetworkUnmeteredController(applicationContext, taskExecutor),
                new NetworkConnectedController(applicationContext, taskExecutor),
                new NetworkStateController(applicationContext, taskExecutor)};
        // One lock serialises the three public methods, because each reads or changes controller
        // state.
        this.lock = new Object();
    }

    public final boolean isWorkConstrained( String str) {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.trackers) {
                Object currentValue = constraintController.currentValue;
                // A controller with no value yet (null) is skipped, so it cannot count against the
                // id.
                if (currentValue != null && constraintController.isConstrained(currentValue) && constraintController.matchingWorkSpecIds.contains(str)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", new Object[]{str, constraintController.getClass().getSimpleName()}));
                    // The first matching controller ends the scan with false after logging; if
                    // none matches, the result is true.
                    return false;
                }
            }
            return true;
        }
    }

    public final void replaceWorkSpecs( Iterable<WorkSpec> iterable) {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.trackers) {
                // First pass: clears every handler and notifies with a null listener before the
                // specs change.
                if (constraintController.handler != null) {
                    constraintController.handler = null;
                    constraintController.notifyListener(null, constraintController.currentValue);
                }
            }
            // Second pass: hands the same spec iterable to each controller in turn.
            for (ConstraintController<?> constraintController2 : this.trackers) {
                constraintController2.replaceWorkSpecs(iterable);
            }
            // Third pass: reattaches this tracker and pushes each controller's current value to
            // it, so it sees the state for the new specs right away.
            for (ConstraintController constraintController3 : this.trackers) {
                if (constraintController3.handler != this) {
                    constraintController3.handler = this;
                    constraintController3.notifyListener(this, constraintController3.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController constraintController : this.trackers) {
                // Controllers with no matching ids are skipped, so their owner hears of an update
                // only when ids were actually cleared.
                if (!constraintController.matchingWorkSpecIds.isEmpty()) {
                    constraintController.matchingWorkSpecIds.clear();
                    constraintController.owner.onControllerUpdated(constraintController);
                }
            }
        }
    }
}
