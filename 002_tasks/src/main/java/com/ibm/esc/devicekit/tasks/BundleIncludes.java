/*
 * An Ant data type that gathers the archive files making up a bundle. Nested file sets are scanned
 * and their .jar and .zip matches become absolute files with no duplicates. When no file set is
 * given, the single file attribute is returned instead. The useManifest flag is only stored and
 * exposed.
 */
package com.ibm.esc.devicekit.tasks;

import java.io.File;
import java.util.Vector;

import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.DataType;
import org.apache.tools.ant.types.FileSet;

public class BundleIncludes extends DataType {

    private boolean useManifest = true;

    private File file;

    /** Collection of <CODE>FileSet</CODE> */
    private Vector fileSets = new Vector();
        
    public void addFileSet(FileSet fileSet) {
        fileSets.addElement(fileSet);
    }
    
    public Vector getFileSets(){
    	return fileSets;
    }

    public boolean getUseManifest() {
        return useManifest;
    }
    
    public void setUseManifest( boolean useManifest ) {
        this.useManifest = useManifest;
    }

    public void setFile( File file ) {
        this.file = file;
    }
    
    public File getFile() {
        return this.file;
    }

    /**
     * Sets the project first because the scanner and base-directory lookups below both need it.
     */
    public Vector getIncludedFiles(Project p) {
    	setProject(p);
        Vector result = new Vector();

        if( getFileSets().size() > 0 ) {
            for( int i = 0; i < getFileSets().size(); i++ ) {
                FileSet fs = ( FileSet )getFileSets().elementAt(i);
                DirectoryScanner ds = fs.getDirectoryScanner( getProject() );
                File fromDir = fs.getDir( getProject() );
                String[] srcFiles = ds.getIncludedFiles();
                for( int j = 0; j < srcFiles.length; j++ ) {
                    // The suffix test is case-sensitive, so "lib/a.JAR" is skipped.
                    if (srcFiles[j].endsWith(".jar") || srcFiles[j].endsWith(".zip")){
                        File file = new File(fromDir.getAbsolutePath() + File.separatorChar + srcFiles[j]);
                        // contains compares by File.equals, so a path matched by two file sets is
                        // added once.
                        if (!result.contains(file))
                            result.addElement(file);
                    }
                }
            }            
            return result;
        } else {
            // Without file sets the vector always holds one element, even when no file was set and
            // that element is null.
            result.addElement( getFile() );
            return result;
        }        
    }
}
