package permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Checks and asks for runtime permissions, and opens the app's settings where the user can grant them. */
class PermissionHelper private constructor(private val activity: ComponentActivity) {
    private var permissions: Array<String> = emptyArray()

    fun permission(permissions: Array<String>) = apply { this.permissions = permissions }

    /** Asks for the permissions; [callback] hears the permissions asked for and whether all were granted. */
    fun request(callback: (permissions: List<String>, allGranted: Boolean) -> Unit) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission#${System.nanoTime()}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback(permissions.toList(), permissions.all { result[it] == true || isGranted(activity, it) })
        }
        launcher.launch(permissions)
    }

    companion object {
        @JvmStatic
        fun with(activity: ComponentActivity) = PermissionHelper(activity)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /** Opens the app's settings page, where the [permissions] can be granted by hand. */
        @JvmStatic
        fun openPermissionSettings(context: Context, permissions: List<String>) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }
    }
}
