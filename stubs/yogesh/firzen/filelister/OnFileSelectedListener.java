// Stand-in for FileLister (yogesh.firzen.filelister), which no registry serves: told which file or folder was chosen.
package yogesh.firzen.filelister;

import java.io.File;

public interface OnFileSelectedListener {
    void onFileSelected(File file, String path);
}
