/*
 * Abstract base for services that adds nothing to Service.
 */
package valvatra.mirandakotlin.leakcanary

import android.app.Service

abstract class BaseLeakCanaryService: Service()
