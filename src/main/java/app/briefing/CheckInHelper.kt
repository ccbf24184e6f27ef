object ScafShare { }
