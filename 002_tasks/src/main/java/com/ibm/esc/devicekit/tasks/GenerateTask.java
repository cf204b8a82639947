/*
 * An Ant task that runs model-to-Java generation on .cml files in an Eclipse workspace. execute
 * validates srcProject, scans the included files and passes each relative path to executeJava.
 * executeJava resolves that path to a workspace file one segment at a time, runs
 * GenerateModelOperation and keeps the operation's custom elements in a field.
 * performExtraOperations, or saveCustom directly, then writes those elements back into their
 * compilation unit with ReplaceTransportItemsModelOperation. Each successful generation overwrites
 * customElements, so a save applies to the latest generated file.
 */
package com.ibm.esc.devicekit.tasks;

import com.ibm.esc.devicekit.gen.model.operation.GenerateModelOperation;
import com.ibm.esc.devicekit.gen.model.operation.ReplaceTransportItemsModelOperation;
import com.ibm.esc.devicekit.gen.util.PreGenElementHolder;
import com.ibm.esc.devicekit.gen.util.TransportHolder;
import com.ibm.esc.devicekit.utility.ProjectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class GenerateTask extends MatchingTask {
	
	/**
	 * Custom elements from the most recent successful generation, or null before any.
	 */
	private PreGenElementHolder customElements;
	private boolean savecustom = true;
	
	private File srcDir;	
	
	public static final String NO_FILE_SELECTED = "Must specifiy files for generation";
	
	/**
	 * execute this task
	 */
	public void execute() throws BuildException{
		validateAttributes();
		
		DirectoryScanner ds = getDirectoryScanner( srcDir );
		String[] files = ds.getIncludedFiles();		
		
		for(int i=0;i<files.length;i++){			
			execute(srcDir,files[i]);
		}		
	}
	
	/**
	 * Names that do not end in ".cml" are ignored, and the result of executeJava is discarded.
	 */
	public void execute(File srcDir, String filename) throws BuildException{
		if(filename.endsWith(".cml")){				
			executeJava(srcDir,filename);			
		}		
	}	
	
	/**
	 * Splits on both separators into separators+1 segments, e.g. "p/src/a.cml" counts 2
	 * separators, so 3 slots: "p", "src", "a.cml". A trailing separator leaves an empty last
	 * segment, e.g. "a/" gives "a" and "".
	 */
	private String[] getNames(String fullName){
		int count = 1;
		for(int i=0;i<fullName.length();i++){
			char c = fullName.charAt(i);
			if(c == '\\' || c == '/')
				count++;			
		}
		String[] names = new String[count];
		int last = 0;
		for(int i=0;i<count;i++){
			int index = fullName.indexOf("\\",last);
			if(index == -1)
				index = fullName.indexOf("/",last);
			if(index == -1)
				names[i] = fullName.substring(last,fullName.length());
			else
				names[i] = fullName.substring(last,index);
			last = index+1;			
		}
		
		return names;
	}
	
	public File getSrcProject(){
		return srcDir;
	}
	
	public void setSrcProject(File dir){
		srcDir = dir;
	}
	
	/**
	 * Passes when the directory name matches an existing workspace project. Otherwise the
	 * directory's absolute path must equal the workspace root location.
	 */
	protected void validateAttributes() throws BuildException {
		if (getSrcProject() == null) {
			throw new BuildException("The srcProject attribute must be defined");
		}
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		if(!ws.getRoot().getProject(getSrcProject().getName()).exists()){
			IPath wspath = ws.getRoot().getLocation();
			if(!wspath.toFile().equals(getSrcProject().getAbsoluteFile())){
				throw new BuildException("The srcProject attribute must be either a project or the workspace");	
			}	
		}
		
	}
	

	/**
	 * Returns false for paths through a "bin" segment, a project that is missing or fails to open, or
	 * failed generation, and true otherwise, even when no file is found.
	 */
	public boolean executeJava(File srcDir, String filename) throws BuildException {
		int used = 0;
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		String names[] = getNames(filename);			
		// skip anything inside a "bin" folder
		for( int i = 0; i < names.length; i++) {
			if( names[i].equals("bin") ) {
				return false;
			}
		}			
		
		// The project is first looked up by the source directory's name. If that fails, srcDir is
		// taken as the workspace root, so the first segment names the project and used skips it in
		// the folder walk below.
		IProject project = ws.getRoot().getProject(srcDir.getName());
		if(!project.exists()){
			if(names.length > 0){
				project = ws.getRoot().getProject(names[0]);
				used++;
			}
			else				
				return false;
		}
		if(!project.exists())
			return false;	
		// A project that fails to open is printed and skipped, like a missing one.
		if(!project.isOpen()){
			try {
				project.open(null);
			}
			catch(CoreException e){
				e.printStackTrace();
				return false;
			}
		}
		
		// Walks the folders one segment at a time; used counts the segments consumed. The walk stops
		// at a segment that the workspace does not know as a folder.
		IResource res = project.findMember(names[used]);
		used++;
		if(res instanceof IFolder){
			for(int i=used;i<names.length && res instanceof IFolder;i++){
				IFolder f = (IFolder) res;
				res = f.findMember(names[i]);	
				used++;
			}
		}
		// Generation runs only when the walk ends at a file. A folder or an unknown segment skips
		// generation.
		if(res instanceof IFile){	
			// do java generation here.		
			GenerateModelOperation op = new GenerateModelOperation(new Hashtable(),new IFile[]{(IFile)res}, true);
			try {
				op.run();
			}
			catch(Exception e){
				log("Could not generate: " + res.getName(), e, Project.MSG_ERR);
				return false;
			}
			// Stored only after the operation succeeds, so a failed file leaves the previous
			// elements in place.
			customElements = op.getCustomElements();
			log("Generated java from " + filename);
			IJavaProject[] generatedProjects = getJavaProjects(new IFile[]{(IFile) res});
			try {
				performExtraOperations(generatedProjects);
			} catch (Exception e) {
				// A failure while writing custom elements aborts the build, whereas a generation
				// failure only logs and returns false.
				throw new BuildException(e.getMessage(), e);
			}
		}
		return true;
	}
	
	/**
	 * Writes custom elements only when savecustom is set and the last generation produced class
	 * info. The projects argument does not affect what is done.
	 */
	public void performExtraOperations(IJavaProject[] projects)
			throws Exception {
        if( savecustom && customElements != null && customElements.getClassInfo() != null ) {
            putCustomElements();
        }
    }
	
	/**
	 * Collects compilation units from source package fragments of roots owned by this project. The
	 * identity check on getJavaProject leaves out roots that belong to other projects.
	 */
	protected ICompilationUnit[] getCompilationUnits(IJavaProject proj) throws JavaModelException {
        Vector vCus = new Vector();
        IPackageFragmentRoot[] roots = proj.getAllPackageFragmentRoots();
        for( int i = 0; i < roots.length; i++ ) {
            if( roots[i].getJavaProject() == proj ) {
                IJavaElement[] children = roots[i].getChildren();
                for( int j = 0; j < children.length; j++ ) {
                    if( children[j] instanceof IPackageFragment ) {
                        IPackageFragment pack = ( IPackageFragment )children[j];
                        if( pack.getKind() == IPackageFragmentRoot.K_SOURCE ) {
                            ICompilationUnit[] pCus = pack.getCompilationUnits();
                            for( int k = 0; k < pCus.length; k++ ) {
                                vCus.add( pCus[k] );
                            }
                        }
                    }
                }
            }
        }
        ICompilationUnit[] cus = new ICompilationUnit[vCus.size()];
        vCus.copyInto( cus );
		return cus;
	}
	
	/**
	 * Same write as performExtraOperations, but it does not check the savecustom flag.
	 */
	public void saveCustom() throws Exception {
		if(customElements!= null && customElements.getClassInfo() != null) {
			putCustomElements();
		}
	}
	
	/**
	 * Finds the compilation unit from the package and type name in the class info and restores the
	 * original fields and methods into it. Nothing happens if the unit is not found.
	 */
	private void putCustomElements() throws Exception {
		TransportHolder holder = customElements.getClassInfo();
		IPackageFragment frag = holder.pack;
		String name = holder.typeName;
		ICompilationUnit cu = ProjectUtil.findCompilationUnit(frag,name);
		List methods = customElements.getOriginalMethods();
		List fields = customElements.getOriginalFields();
		if(cu != null) {
			ReplaceTransportItemsModelOperation rtio = new ReplaceTransportItemsModelOperation(cu,fields,methods);
			rtio.run();
		}
	}
    
    public boolean getSaveCustom(){
        return savecustom;
    }
    
    public void setSaveCustom(boolean custom){
        savecustom = custom;
    }
	
	/**
	 * Yields one Java project per distinct workspace project. Duplicates are dropped through the
	 * handles' equals.
	 */
	private IJavaProject[] getJavaProjects(IFile[] files) {
		List list = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			IProject project = files[i].getProject();
			IJavaProject javaProject = JavaCore.create(project);
			if (!list.contains(javaProject))
				list.add(javaProject);
		}
		IJavaProject[] javaProjects = new IJavaProject[list.size()];
		list.toArray(javaProjects);
		return javaProjects;
	}
	
}
