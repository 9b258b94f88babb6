// Stand-in for the runtime library's video tools: nothing records video here.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
