package state

/** A failed request as the screens get it: its request code (the path), what was thrown, and the message to show. */
class LoadStatusEntity(
    val requestCode: String,
    val throwable: Throwable,
    val errorMessage: String,
    val loadingType: Int,
)
