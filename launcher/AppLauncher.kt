package launcher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.api.ApiConfig
import com.example.smartgencloud.TestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.KeyValueStore
import java.time.Duration

/**
 * Starts the app under Robolectric (Android's stand-in here) with the server replacement, as README.md shows:
 * `-Dkv=key=value;...` seeds the key-value store, `-Dactivity=.ui.mine.AboutUsActivity` starts that screen with the
 * extras of `-Dextras=key=value;...`, and what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val server = TestSupport.server()
        pairs("kv").forEach { (k, v) -> KeyValueStore.get().encode(k, v) }
        println("app: ${RuntimeEnvironment.getApplication().javaClass.name}, API at ${ApiConfig.baseUrl}")
        val name = System.getProperty("activity").orEmpty()
        if (name.isEmpty()) return
        val app = RuntimeEnvironment.getApplication()
        val className = if (name.startsWith(".")) app.packageName + name else name
        val intent = Intent(app, Class.forName(className))
        pairs("extras").forEach { (k, v) -> intent.putExtra(k, v) }
        val activity = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity::class.java), intent)
            .setup().get()
        repeat(20) { // let the screen's requests come back, and its delays pass
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        println("screen: ${activity.title}")
        TestSupport.texts(activity.window.decorView).forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        shadowOf(activity).nextStartedActivity?.let { println("started: ${it.component?.className}") }
        server.received.forEach { println("request: ${it.method} /${it.path} ${it.params}") }
        server.stop()
    }

    private fun pairs(property: String): List<Pair<String, String>> =
        System.getProperty(property).orEmpty().split(';').filter { it.contains('=') }
            .map { it.substringBefore('=') to it.substringAfter('=') }
}
