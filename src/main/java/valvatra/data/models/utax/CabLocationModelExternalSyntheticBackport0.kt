package valvatra.data.models.utax
