// Stand-in for androidx.activity's ComponentActivity (an Android library that no served artifact
// has): the activity that activity-compose's setContent hosts content in; here a plain Activity.
package androidx.activity

import android.app.Activity

open class ComponentActivity : Activity()
