package upload

import java.io.File

/** A file of a multipart form: the field it is sent under and the file. */
class UploadFile(val key: String, val file: File)
