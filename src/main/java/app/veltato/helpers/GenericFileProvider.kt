/*
 * An empty FileProvider subclass that inherits all of its content URI file sharing.
 */
package app.veltato.helpers

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
