/*
 * Application subclass with no overrides, so it keeps the platform's default behaviour.
 */
package de.dordalix.mycityfarm;

import android.app.Application;

public class DordalixApplication extends Application {
}
