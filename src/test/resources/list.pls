[playlist]
File1=tone.mp3
NumberOfEntries=1
