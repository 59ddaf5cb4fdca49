package cast

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice

class CastMessageHandler : Cast.MessageReceivedCallback {
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        // Messages from the receiver are ignored.
    }
}
