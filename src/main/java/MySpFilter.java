import java.io.File;

import javax.swing.filechooser.FileFilter;

class MySpFilter extends FileFilter
  {
// Accept folders and the special extension only
    public boolean accept(File file)
    {
        if(file.isDirectory())
          return true;
        String extension=MyPro.getExt(file);
        if(extension!=null)
          {
            if(extension.equals(MyPro.ext[0]))
            { 
              return(true);
            }
            else
              return(false);
          } 
        return(false);
    }

// The description of this filter
    public String getDescription()
    {
        return("Special: "+MyPro.ext[0]);
    }
  }
