// Stands in for MVPArms (me.jessyan:arms) AppManager: only the type of the presenters' (unused)
// appManager fields.
package com.jess.arms.integration;

public final class AppManager {
}
