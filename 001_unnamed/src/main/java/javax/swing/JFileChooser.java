package javax.swing;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Only keeps chooser state; the show methods below return CANCEL_OPTION, so a caller waiting for
 * APPROVE_OPTION never proceeds.
 */
public class JFileChooser extends JComponent {
    private static final long serialVersionUID = 1L;
    public static final int CANCEL_OPTION               = 1;
    public static final int APPROVE_OPTION              = 0;
    public static final int ERROR_OPTION                = -1;
    public static final int FILES_ONLY                  = 0;
    public static final int DIRECTORIES_ONLY            = 1;
    public static final int FILES_AND_DIRECTORIES       = 2;
    public static final int SAVE_DIALOG                 = 1;
    public static final int OPEN_DIALOG                 = 0;
    public static final int CUSTOM_DIALOG               = 2;

    /* Instance variables */
    
    private FileFilter fileFilter;
    /**
     * False until set; selection still holds at most one file.
     */
    private boolean multiSelectionEnabled;
    private File selectedFile;
    /**
     * A relative path, resolved against the working directory when used.
     */
    private File currentDirectory = new File(".");
    private int fileSelectionMode = FILES_ONLY;
    
    /* 
     *Constructor for JFileChooser creates a new file chooser with 
     * default directory.
     */
    public JFileChooser() {
        currentDirectory = new File(".");
        fileSelectionMode = FILES_ONLY;
    }
    
    /* Constructor for JFileChooser
     * @param currentDirectoryPath is a string of the path of the 
     * current directory of selected files
     */
    public JFileChooser(String currentDirectoryPath) {
        currentDirectory = new File(".");
        fileSelectionMode = FILES_ONLY;
        // Replaces the default above; a null path makes the File constructor throw
        // NullPointerException.
        currentDirectory = new File(currentDirectoryPath);
    }

    
    /* 
     * Constructor for JFileChooser
     * @param currentDirectory a file that is the current 
     * directory of selected files
     */
    public JFileChooser(File currentDirectory) {
        this.currentDirectory = new File(".");
        fileSelectionMode = FILES_ONLY;
        // The argument is kept as is, so null here makes getCurrentDirectory return null.
        this.currentDirectory = currentDirectory;
    }

    
    /*
     * Ignores the file filter; no list of choosable filters is kept
     */
    public void addChoosableFileFilter(FileFilter fileFilter) {
    }

    
    
    /*
     * Returns an empty array, as no choosable filters are kept
     */
    public FileFilter[] getChoosableFileFilters() {
        // A new empty array on each call, never null.
        return new FileFilter[0];
    }

    
    /*
     * Gets the current directory
     * Returns the current directory as a File type
     */
    public File getCurrentDirectory() {
        return currentDirectory;
    }

    
    /*
     * No dialog title is kept; always returns null
     */
    public String getDialogTitle() {
        return null;
    }

    
    /*
     * Always returns OPEN_DIALOG
     */  
    public int getDialogType() {
        return OPEN_DIALOG;
    }

    
    /*
     * Returns the file filter currently used to filter the files
     * Returns the current file filter
     */
    public FileFilter getFileFilter() {
        return fileFilter;
    }

    
    /* 
     * Gets the selection mode
     * Returns the current selection mode of files
     */
    public int getFileSelectionMode() {
        return fileSelectionMode;
    }

    /*
     * Returns the selected file
     * Returns a File of the file selected
     */    
    public File getSelectedFile() {
        return selectedFile;
    }

    
    /*
     * Returns the selected file as an array,
     * or an empty array if no file is selected
     */
    public File[] getSelectedFiles() {
        // At most one element, whatever multiSelectionEnabled says.
        return selectedFile == null ? new File[0] : new File[] { selectedFile };
    }

    /*
     * Checks if multiple file selection is enabled
     * Returns true if multiple file selection is enabled, false otherwise
     */
    public boolean isMultiSelectionEnabled() {
        // Only reported; it does not change getSelectedFiles.
        return multiSelectionEnabled;
    }


    /*
     * Does nothing, as no choosable filters are kept; always returns false
     */
    public boolean removeChoosableFileFilter(FileFilter fileFilter) {
        return false;
    }

    
    /*
     * Sets the current directory
     * @param  dir the File of the directory to be set as the current 
     * directory of the selected files
     */
    public void setCurrentDirectory(File dir) {
        // Null is accepted and returned later as is.
        this.currentDirectory = dir;
    }

    
    /*
     * Ignored; no dialog title is kept
     */
    public void setDialogTitle(String dialogTitle) {        
    }

    
    /*
     * Ignored; no dialog type is kept
     */
    public void setDialogType(int dialogType) {      
    }

        
    /*
     * Sets a file filter
     * @param filter the file filter
     * 
     */
    public void setFileFilter(FileFilter filter) {
        // Only stored for getFileFilter; it does not add to getChoosableFileFilters, which stays
        // empty.
        this.fileFilter = filter;
    }

    
    /*
     * Sets the file selection mode
     */
    public void setFileSelectionMode(int mode) {
        // Not checked against FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES; any int is
        // returned later.
        this.fileSelectionMode = mode;
    }

    
    /*
     * Sets the mode for multiple file selection
     * Enabling is true if the method is enabled
     */
     public void setMultiSelectionEnabled(boolean enabling) {
        this.multiSelectionEnabled = enabling;
    }

    
     /*
      * Sets the selected file
      * Selected File is the file to be selected 
      */
    public void setSelectedFile(File selectedFile) {
        // Null clears the selection, after which getSelectedFiles returns an empty array.
        this.selectedFile = selectedFile;
    }

        
    /*
     * Ignored; the selection is not changed
     */
    public void setSelectedFiles(File[] selectedFiles) {         
    }


    /*
     * No dialog is shown; always returns CANCEL_OPTION
     */
    public int showDialog(Component parent, String approveButtonText) {
        return CANCEL_OPTION;
    }

    
    /*
     * No dialog is shown; always returns CANCEL_OPTION
     */
    public int showOpenDialog(Component parent) {
        return CANCEL_OPTION;
    }

    
    /*
     * No dialog is shown; always returns CANCEL_OPTION
     */
    public int showSaveDialog(Component parent) {
        return CANCEL_OPTION;
    }
}
